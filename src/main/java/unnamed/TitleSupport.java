/*
 * StreamSelector that keeps the application instance given at construction.
 */
package unnamed;

import title.IBXletUSA;

public class TitleSupport extends StreamSelector {
    private final IBXletUSA app;

    public TitleSupport(final IBXletUSA app) {
        this.app = app;
    }
}
