/*
 * Stand-in for the STM32Cube product database's project Structure (not to be had here): plain data, its contexts.
 */
package com.st.stm32cube.ide.mcu.productdb.core;

import java.util.List;

public class Structure {
	private final List<Context> contexts;

	public Structure(List<Context> contexts) {
		this.contexts = contexts;
	}

	public List<Context> getContexts() {
		return contexts;
	}

	/**
	 * One context (sub-project) of a structure: its name, DTS and secure settings and its project name.
	 */
	public static class Context {
		private final String value;
		private final boolean dts;
		private final boolean secure;
		private final String projectName;

		public Context(String value, boolean dts, boolean secure, String projectName) {
			this.value = value;
			this.dts = dts;
			this.secure = secure;
			this.projectName = projectName;
		}

		public String getValue() {
			return value;
		}

		public boolean isDTS() {
			return dts;
		}

		public boolean isSecure() {
			return secure;
		}

		public String getProjectName() {
			return projectName;
		}
	}
}
