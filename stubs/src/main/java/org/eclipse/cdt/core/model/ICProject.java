/*
 * Stand-in for CDT's C project handle (CDT is not to be had here).
 */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

public interface ICProject {
	IProject getProject();
}
