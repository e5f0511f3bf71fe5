package com.st.stm32cube.common.projectcreation.structure;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * Base of the MCU project natures that mark a project's structure (root, enabled sub-projects, options).
 *
 */
public class ProjectRootNatureStructure implements IProjectNature {

	/**
	 * Set by the platform through setProject for each nature instance; getProject returns null
	 * until that call.
	 */
	private IProject project;

	/**
	 * called when the nature has been added to a project
	 */
	@Override
	public void configure() throws CoreException {
		// Nothing to do
	}

	/**
	 * called when the nature has been removed from a project
	 */
	@Override
	public void deconfigure() throws CoreException {
		// Nothing to do
	}

	/**
	 * returns the project the nature is assigned to
	 */
	@Override
	public IProject getProject() {
		return project;
	}

	/**
	 * Called by the platform when it creates the nature for a project, so subclasses see their
	 * project through getProject.
	 */
	@Override
	public void setProject(IProject project) {
		this.project = project;
	}

}
