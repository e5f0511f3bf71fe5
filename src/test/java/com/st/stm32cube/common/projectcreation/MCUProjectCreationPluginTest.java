/*
 * Checks inside Equinox that the plug-in bundle is active, that its activator reports that same
 * bundle with consistent identifiers and no static debugging, and that every externalised UI
 * message and the language labels built from them were loaded from the properties.
 */
package com.st.stm32cube.common.projectcreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.st.stm32cube.common.projectcreation.core.ProjectLanguageEnum;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

@RunWith(EquinoxRunner.class)
public class MCUProjectCreationPluginTest {

	@Test
	public void pluginStartsInEquinox() {
		Bundle bundle = FrameworkUtil.getBundle(MCUProjectCreationPlugin.class);
		assertEquals(Bundle.ACTIVE, bundle.getState());
		assertSame(bundle, MCUProjectCreationPlugin.getDefault().getBundle());
		assertEquals(bundle.getSymbolicName(), MCUProjectCreationPlugin.getUniqueIdentifier());
		assertEquals(MCUProjectCreationPlugin.PLUGIN_ID, MCUProjectCreationConstants.PLUGIN_ID);
		assertFalse(MCUProjectCreationPlugin.isDebuggingStatic());
	}

	@Test
	public void messagesComeFromTheProperties() throws Exception {
		// Every public field is read as a static String; a null value or the NLS missing-message
		// prefix means a key has no entry in the properties.
		for (Field field : UiMessages.class.getFields()) {
			String text = (String) field.get(null);
			assertNotNull(field.getName(), text);
			assertFalse(text, text.startsWith("NLS missing message"));
		}
		// The C label is expected to be the message itself, while C++ shows a label that differs
		// from its key CPP.
		assertEquals(UiMessages.Project_CLanguage_Label, ProjectLanguageEnum.C.getLabel());
		assertEquals("C++", ProjectLanguageEnum.CPP.getLabel());
		assertEquals("CPP", ProjectLanguageEnum.CPP.getKey());
	}
}
