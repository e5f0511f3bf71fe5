/*
 * Boots an embedded Equinox framework once per JVM and runs each JUnit test class as the plug-in
 * bundle loads it, so the tests see the same class loading and bundle activation as in the host.
 * The constructor calls boot. Boot clears the previous framework storage and starts the framework,
 * then installs every bundle jar on the test class path plus target/classes and
 * target/test-classes. It then resolves them all and starts the non-fragment bundles. The plug-in
 * bundle is cached in a static field shared by every test class, and description and execution are
 * handed to a standard JUnit 4 runner built on the reloaded class.
 */
package com.st.stm32cube.common.projectcreation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * Runs a test class inside Equinox, as the host runs the plug-in: boots the framework once per JVM with every bundle
 * of the test class path (the platform and the stubs), the plug-in (target/classes) and the tests as its fragment
 * (target/test-classes), then runs the test class as loaded by the plug-in bundle.
 */
public class EquinoxRunner extends Runner {

	/**
	 * Null until the first boot, then returned directly, so the framework is started at most once
	 * per JVM however many test classes use this runner.
	 */
	private static Bundle plugin;

	private final Runner runner;

	public EquinoxRunner(Class<?> testClass) throws Exception {
		// The test class is looked up again by name through the plug-in bundle, whose fragment
		// holds the tests, so the wrapped runner works on the framework-loaded copy and not on the
		// class JUnit passed in.
		runner = new BlockJUnit4ClassRunner(boot().loadClass(testClass.getName()));
	}

	@Override
	public Description getDescription() {
		return runner.getDescription();
	}

	@Override
	public void run(RunNotifier notifier) {
		runner.run(notifier);
	}

	/**
	 * Synchronized so that runners built at the same time cannot both see a null bundle and boot a
	 * second framework.
	 */
	private static synchronized Bundle boot() throws Exception {
		if (plugin != null) {
			return plugin;
		}
		File target = new File("target").getAbsoluteFile();
		File osgi = new File(target, "osgi");
		// Removes storage left by an earlier run; reverse path order visits children before their
		// parents, so each directory is already empty when File.delete reaches it.
		if (osgi.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(osgi.toPath())) {
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
		Map<String, String> properties = new HashMap<>();
		properties.put("osgi.configuration.area", new File(osgi, "configuration").toURI().toString());
		properties.put("osgi.instance.area", new File(osgi, "workspace").toURI().toString());
		// With the application loader as parent and JUnit and Hamcrest boot-delegated, the test
		// class inside the framework and the runner outside share one copy of the assertion and
		// annotation classes.
		properties.put("osgi.parentClassloader", "app");
		properties.put(Constants.FRAMEWORK_BOOTDELEGATION, "org.junit.*,junit.*,org.hamcrest.*");
		// The framework starts without running an Eclipse application and stays up after startup
		// returns, so tests can use it directly.
		properties.put("eclipse.ignoreApp", "true");
		properties.put("osgi.noShutdown", "true");
		EclipseStarter.setInitialProperties(properties);
		BundleContext context = EclipseStarter.startup(new String[0], null);

		List<Bundle> bundles = new ArrayList<>();
		// Under Maven Surefire the real class path can be in surefire.test.class.path; otherwise
		// java.class.path is used.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		for (String entry : classPath.split(File.pathSeparator)) {
			// Only jars whose manifest names a Bundle-SymbolicName count as bundles; directories
			// and plain jars yield null and are skipped.
			String name = entry.endsWith(".jar") ? symbolicName(entry) : null;
			// The framework jar already runs as the system bundle and is left out; its symbolic
			// name may carry directives after a semicolon, hence both checks.
			if (name != null && !name.startsWith("org.eclipse.osgi;") && !name.equals("org.eclipse.osgi")) {
				// The reference: prefix installs the file in place instead of copying it into the
				// framework storage.
				bundles.add(context.installBundle("reference:" + new File(entry).toURI()));
			}
		}
		plugin = context.installBundle("reference:" + new File(target, "classes").toURI());
		// The test classes are installed but not added to the start list, since they attach to the
		// plug-in as a fragment.
		context.installBundle("reference:" + new File(target, "test-classes").toURI());
		bundles.add(plugin);
		// Resolving all installed bundles at once (null means all) lets the fragment attach to the
		// plug-in before any bundle is started.
		context.getBundle(Constants.SYSTEM_BUNDLE_ID).adapt(FrameworkWiring.class).resolveBundles(null);
		for (Bundle bundle : bundles) {
			// Bundle.start throws for fragments, so any bundle with a Fragment-Host header is left
			// unstarted.
			if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				// START_ACTIVATION_POLICY honours lazy activation, so a lazily activated bundle
				// starts when its first class is loaded.
				bundle.start(Bundle.START_ACTIVATION_POLICY);
			}
		}
		return plugin;
	}

	/**
	 * Returns null when the jar has no manifest or no symbolic name; an IOException from an
	 * unreadable jar propagates and aborts the boot.
	 */
	private static String symbolicName(String jarPath) throws IOException {
		try (JarFile jar = new JarFile(jarPath)) {
			Manifest manifest = jar.getManifest();
			return manifest == null ? null : manifest.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
		}
	}
}
