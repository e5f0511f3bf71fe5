/*
 * Stand-in for CDT's managed project (CDT is not to be had here).
 */
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

public interface IManagedProject {
	IResource getOwner();
}
