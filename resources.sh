#!/usr/bin/env bash
# Run by the pom before compiling. Maven copies the support-library AARs to target/aar but puts
# none on a class path: this puts the classes of each in target/classes, and has Debian's aapt
# make R (one id table for the app and every library) and a resource apk with the assets, which
# Robolectric reads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/r
mkdir -p $t/classes $t/r $t/test-classes/com/android/tools
res=() packages=()
for aar in $t/aar/*.aar; do
	d=$t/aar-x/$(basename "$aar" .aar)
	mkdir -p "$d" && unzip -qo "$aar" -d "$d"
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
	[ -d "$d/res" ] && res+=(-S "$d/res")
	[ -f "$d/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	--extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/r -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
	"$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
