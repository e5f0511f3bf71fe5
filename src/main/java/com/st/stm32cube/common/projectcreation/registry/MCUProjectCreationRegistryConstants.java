/*
 * Names the add-on nature extension point, built as the plugin id followed by .nature, plus the
 * element name and attribute the registry reads; all are package-private.
 */
package com.st.stm32cube.common.projectcreation.registry;

import com.st.stm32cube.common.projectcreation.MCUProjectCreationPlugin;

/**
 * Default constants for the Eclipse runtime stuff.
 * 
 */
public abstract class MCUProjectCreationRegistryConstants {
	
	

	
	static final String EXTENSION_POINT_PROVIDER__ADDON_PROJECT_NATURE = MCUProjectCreationPlugin.PLUGIN_ID + ".nature";  //$NON-NLS-1$

	static final String EXTENSION_ELEMENT__ADDON_PROJECT_NATURE = "ProjectNature"; //$NON-NLS-1$

	static final String EXTENSION_ELEMENT_PROVIDER__ADDON_PROJECT_NATURE = "provider"; //$NON-NLS-1$
	

	
	

}
