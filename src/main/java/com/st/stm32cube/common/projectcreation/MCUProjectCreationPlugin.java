package com.st.stm32cube.common.projectcreation;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class MCUProjectCreationPlugin extends Plugin {
	
	public final static String PLUGIN_ID = "com.st.stm32cube.common.projectcreation"; //$NON-NLS-1$

	// The shared instance
	private static MCUProjectCreationPlugin plugin;
	
	/**
	 * The constructor
	 */
	public MCUProjectCreationPlugin() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The shared instance is published before super.start runs, so getDefault and
		// getUniqueIdentifier already see it during startup.
		plugin = this;
		super.start(context);
	}


	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static MCUProjectCreationPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Falls back to the constant while no instance exists, so constants can use it before the
	 * bundle starts.
	 */
	public static String getUniqueIdentifier() {
		if (getDefault() == null) {
			/* Return a good default */
			return PLUGIN_ID; // "com.st.stm32cube.common.projectcreation"
		}
		return getDefault().getBundle().getSymbolicName();
	}

	//-------------------------------------------------------------------------
	// Debugging
	//-------------------------------------------------------------------------
	/**
	 * Return the debugging state of the plugin instance
	 * 
	 * @return The debugging state
	 */
	public static boolean isDebuggingStatic() {
		// Throws NullPointerException if called before start, because getDefault is still null.
		return getDefault().isDebugging();
	}
	
}
