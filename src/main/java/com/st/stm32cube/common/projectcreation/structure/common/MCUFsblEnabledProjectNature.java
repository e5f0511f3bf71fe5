/*
 * Holds the nature ID that BootN6ProjectStructure adds to its nature set for the FSBL key.
 */
package com.st.stm32cube.common.projectcreation.structure.common;

import com.st.stm32cube.common.projectcreation.structure.ProjectRootNatureStructure;

public class MCUFsblEnabledProjectNature extends ProjectRootNatureStructure {

    public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCUFsblEnabledProjectNature";

}
