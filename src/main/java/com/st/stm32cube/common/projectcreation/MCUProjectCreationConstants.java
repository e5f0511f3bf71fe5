package com.st.stm32cube.common.projectcreation;

/**
 * Mixture of constants classes containing some class constant identifiers that are used thru the plugin logic.
 *
 */
public interface MCUProjectCreationConstants {
  
  /**
   * Resolved once, when the interface initialises. If the plugin has not started yet, this holds
   * the hard-coded PLUGIN_ID rather than the bundle's symbolic name.
   */
  public static final String PLUGIN_ID = MCUProjectCreationPlugin.getUniqueIdentifier();

}
