/*
 * Stand-in for the STM32Cube ecosystem integration plug-in's structure selection (not to be had here).
 */
package com.st.stm32cube.common.ecosystemintegration.registry;

import java.util.List;

public interface IIocProjectStructureSelection {

	String getStructureId();

	List<String> getActiveContexts();
}
