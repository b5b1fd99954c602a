/*
 * Title stream whose type name is always the fixed string "Preroll".
 */
package unnamed;

public class PrerollType extends TitleStream {

    public String getTypeName() {
        return "Preroll";
    }
}
