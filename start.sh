#!/usr/bin/env bash
# Starts the plug-in as its host does: Equinox with the OSGi console, holding the platform bundles, the stubs bundle
# and this plug-in, with a workspace under target/run. Needs the stubs installed (mvn -B -f stubs/pom.xml install).
set -euo pipefail
cd "$(dirname "$0")"
run=target/run
rm -rf "$run"
mvn -B -q -P console package -DskipTests \
	dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$run/plugins"
cp target/com.st.stm32cube.common.projectcreation-*.jar "$run/plugins/"
mkdir -p "$run/configuration"
bundles=$(for jar in "$run"/plugins/*.jar; do
	case "$jar" in */org.eclipse.osgi-[0-9]*) continue ;; esac
	manifest=$(unzip -p "$jar" META-INF/MANIFEST.MF)
	grep -q '^Bundle-SymbolicName' <<<"$manifest" || continue
	if grep -q '^Fragment-Host' <<<"$manifest"; then
		echo "reference:file:$PWD/$jar"
	else
		echo "reference:file:$PWD/$jar@start"
	fi
done | paste -sd, -)
printf 'osgi.bundles=%s\neclipse.ignoreApp=true\nosgi.noShutdown=true\n' "$bundles" > "$run/configuration/config.ini"
exec java -jar "$run"/plugins/org.eclipse.osgi-[0-9]*.jar -configuration "$run/configuration" -data "$run/workspace" -console
