package com.st.stm32cube.common.projectcreation.registry;

/**
 * An add-on plug-in's nature provider, contributed by the test fragment's fragment.xml.
 */
public class AddonNatureProvider implements IMCUProjectCreationNatureProvider {

	@Override
	public String[] getProjectNature(String projectName) {
		// Prefixes the project name, e.g. "demo" gives "addon.demo".
		return new String[] { "addon." + projectName };
	}
}
