package cn.com.veldanex.shared.common;

/**
 * Checked exception that carries an ErrorDTO and the cause.
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	private ErrorDTO error;

	public BaseException(ErrorDTO error, Throwable cause) {
		super(error.getCode() + ": " + error.getMessage(), cause);
		this.error = error;
	}

	public ErrorDTO getError() {
		return error;
	}
}
