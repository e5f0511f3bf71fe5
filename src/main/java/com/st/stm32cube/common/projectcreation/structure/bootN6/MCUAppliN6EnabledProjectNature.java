/*
 * Holds the nature ID that BootN6ProjectStructure adds to its nature set for the Appli key.
 */
package com.st.stm32cube.common.projectcreation.structure.bootN6;

import com.st.stm32cube.common.projectcreation.structure.ProjectRootNatureStructure;

public class MCUAppliN6EnabledProjectNature extends ProjectRootNatureStructure {

    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUAppliPythonEnabledProjectNature";

}
