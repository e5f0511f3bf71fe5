/*
 * Lists the two supported project languages, each tying a CDT nature id to a localized label and
 * key; keys are matched case-insensitively to find a language.
 */
package com.st.stm32cube.common.projectcreation.core;

import com.st.stm32cube.common.projectcreation.UiMessages;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum ProjectLanguageEnum {
	C("org.eclipse.cdt.core.cnature", UiMessages.Project_CLanguage_Label, UiMessages.Project_CLanguage_Key), //$NON-NLS-1$
	CPP("org.eclipse.cdt.core.ccnature", UiMessages.Project_CPPLanguage_Label, UiMessages.Project_CPPLanguage_Key); //$NON-NLS-1$

	private String natureId;
	private String label;
	private String key;

	private ProjectLanguageEnum(String natureId, String label, String key) {
		this.natureId = natureId;
		this.label = label;
		this.key = key;
	}

	public String getNatureId() {
		return natureId;
	}

	public String getLabel() {
		return label;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Builds a new set on each call, so its order is not defined and equal keys collapse to one
	 * entry.
	 */
	public static Collection<String> getSupportedKeys() {
		Set<String> supportedSet = new HashSet<String>();
		for (ProjectLanguageEnum lang : ProjectLanguageEnum.values()) {
			supportedSet.add(lang.key);
		}
		return supportedSet;
	}

	public static ProjectLanguageEnum fromKey(String key) {
		for (ProjectLanguageEnum lang : ProjectLanguageEnum.values()) {

			if (lang.key.equalsIgnoreCase(key))
				return lang;
		}
		// No constant matched; a null key also ends here, since equalsIgnoreCase(null) is false.
		return null;
	}
}
