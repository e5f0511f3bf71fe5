/*
 * Stand-in for CDT's C model root (CDT is not to be had here).
 */
package org.eclipse.cdt.core.model;

public interface ICModel {
	ICProject getCProject(String name);
}
