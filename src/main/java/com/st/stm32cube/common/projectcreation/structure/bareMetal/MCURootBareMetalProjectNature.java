/*
 * Holds the root nature identifier that BareMetalProjectStructure adds to its nature set first,
 * whatever labels it receives.
 */
package com.st.stm32cube.common.projectcreation.structure.bareMetal;

import com.st.stm32cube.common.projectcreation.structure.ProjectRootNatureStructure;

public class MCURootBareMetalProjectNature extends ProjectRootNatureStructure {
  public static final String NATURE_ID = "com.st.stm32cube.ide.mcu.MCURootBareMetalProjectNature";
}
