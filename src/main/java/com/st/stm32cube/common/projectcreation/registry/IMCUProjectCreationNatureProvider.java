package com.st.stm32cube.common.projectcreation.registry;

import org.eclipse.core.runtime.CoreException;

/**
 * Interface to be implemented by extension/add-on/plugins in order to provide
 * additional project nature identifiers for a given project.
 * 
 */
public interface IMCUProjectCreationNatureProvider {
	
	/**
	 * Returns extra nature ids to add to the named project.
	 */
	public String[] getProjectNature(String projectName) throws CoreException;

}
