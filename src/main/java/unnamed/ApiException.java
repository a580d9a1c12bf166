/*
 * Checked exception whose only state is the message passed to the superclass.
 */
package unnamed;

public class ApiException extends Exception {
	
	public ApiException(String message) {
		super(message);
	}

}
