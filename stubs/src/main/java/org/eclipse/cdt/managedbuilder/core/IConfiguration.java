/*
 * Stand-in for CDT's managed build configuration (CDT is not to be had here): CDT's build system hands one in.
 */
package org.eclipse.cdt.managedbuilder.core;

public interface IConfiguration {
	IManagedProject getManagedProject();
}
