/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public class DataException extends Exception {
    
    public DataException(String message) {
        super(message);
    }

}
