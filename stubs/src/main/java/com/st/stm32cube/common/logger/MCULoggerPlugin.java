/*
 * Stand-in for the STM32Cube logger plug-in (not to be had here): writes to the Eclipse log of the given plug-in.
 */
package com.st.stm32cube.common.logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class MCULoggerPlugin {

	public static void logException(String pluginId, Exception exception) {
		log(pluginId, exception instanceof CoreException ? ((CoreException) exception).getStatus()
				: new Status(IStatus.ERROR, pluginId, exception.getMessage(), exception));
	}

	public static void logErrorMessage(String pluginId, String message) {
		log(pluginId, new Status(IStatus.ERROR, pluginId, message));
	}

	private static void log(String pluginId, IStatus status) {
		Bundle bundle = Platform.getBundle(pluginId);
		(bundle != null ? ILog.of(bundle) : ILog.of(MCULoggerPlugin.class)).log(status);
	}
}
