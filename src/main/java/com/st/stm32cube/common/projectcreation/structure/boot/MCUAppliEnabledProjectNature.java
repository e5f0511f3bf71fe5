/*
 * Holds the nature identifier that BootProjectStructure adds to its nature set when the "App"
 * label is requested.
 */
package com.st.stm32cube.common.projectcreation.structure.boot;

import com.st.stm32cube.common.projectcreation.structure.ProjectRootNatureStructure;

public class MCUAppliEnabledProjectNature extends ProjectRootNatureStructure {

  public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppliEnabledProjectNature";
          
}
