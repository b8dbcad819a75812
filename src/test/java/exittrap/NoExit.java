/*
 * checkPermission is empty, so installing this manager denies nothing else; only checkExit throws,
 * after it has set status.
 */
package exittrap;

import java.security.Permission;

/** Turns System.exit into a SecurityException and records the status; kept outside com.renrizo. */
@SuppressWarnings("removal")
public class NoExit extends SecurityManager {
	public Integer status;

	@Override
	public void checkExit(int status) {
		this.status = status;
		throw new SecurityException("exit " + status);
	}

	@Override
	public void checkPermission(Permission perm) {
	}
}
