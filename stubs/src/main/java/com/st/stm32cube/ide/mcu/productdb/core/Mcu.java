/*
 * Stand-in for the STM32Cube product database's Mcu (not to be had here): plain data, its project structures, or
 * null when the MCU has none.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

import java.util.Set;

public class Mcu {
	private final Set<Structure> structures;

	public Mcu(Set<Structure> structures) {
		this.structures = structures;
	}

	public Set<Structure> getStructures() {
		return structures;
	}
}
