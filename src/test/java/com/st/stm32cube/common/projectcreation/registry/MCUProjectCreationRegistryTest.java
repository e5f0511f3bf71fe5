/*
 * Checks that the registry creates exactly one nature provider, from the extension contributed by
 * the test fragment. That provider is expected to be an AddonNatureProvider that prefixes the
 * project name with addon.
 */
package com.st.stm32cube.common.projectcreation.registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.st.stm32cube.common.projectcreation.EquinoxRunner;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EquinoxRunner.class)
public class MCUProjectCreationRegistryTest {

	@Test
	public void contributedProvidersAreCreated() throws Exception {
		Set<IMCUProjectCreationNatureProvider> providers = MCUProjectCreationRegistry.getInstance().getProjectNatureProviderSet();
		// Exactly one provider shows that the fragment's contribution is the only one among the
		// installed bundles.
		assertEquals(1, providers.size());
		IMCUProjectCreationNatureProvider provider = providers.iterator().next();
		assertEquals(AddonNatureProvider.class, provider.getClass());
		assertArrayEquals(new String[] { "addon.demo" }, provider.getProjectNature("demo"));
	}
}
