/*
 * Stand-in for CDT's C model (CDT is not to be had here): a C project handle exists for each open workspace project
 * that has the C nature.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class CoreModel {

	public ICModel getCModel() {
		return name -> {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			try {
				// CDT always returns a handle here, never null.
				return project.isOpen() && project.hasNature(CProjectNature.C_NATURE_ID) ? () -> project : null;
			} catch (CoreException e) {
				return null;
			}
		};
	}
}
