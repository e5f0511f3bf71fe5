/*
 * Stand-in for the STM32Cube product database's Cpu (not to be had here): plain data, as the database builds it
 * from an MCU's description.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

public class Cpu {
	private final Mcu mcu;

	public Cpu(Mcu mcu) {
		this.mcu = mcu;
	}

	public Mcu getMcu() {
		return mcu;
	}
}
