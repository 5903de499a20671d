#!/usr/bin/env bash
# Maven runs this before compiling (see pom.xml). It puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class paths, and links the app's resources
# and the libraries' with Debian's aapt into the R classes and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r $T/lstar
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/lstar/res/values

for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" -d $T/aar/$n
  out=$T/classes
  case $n in monitor|espresso-idling-resource) out=$T/test-classes ;; esac
  for j in $T/aar/$n/classes.jar $T/aar/$n/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done

# aapt v1 reads neither the <id name=".."/> shorthand, nor a format on an android: attr, nor a
# forward @id reference; the copies under target/ are mended, the AARs stay as they are.
sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' $T/aar/*/res/values/values.xml
sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $T/aar/constraintlayout/res/values/values.xml
sed -i 's/"@id\//"@+id\//g' $T/aar/*/res/layout*/*.xml

# core's colour lists use android:lStar (API 31), which API 29's framework-res lacks: a second
# framework apk declares just that attr at its real id.
cat > $T/lstar/res/values/lstar.xml <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
EOF
echo '<manifest package="android"/>' > $T/lstar/AndroidManifest.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FW -F $T/lstar/lstar.apk

# -S takes dependents before dependencies; the first definition of a resource wins. aapt's
# warnings about the second framework apk's size are left out.
first="material-spinner material navigation-ui navigation-fragment navigation-runtime appcompat appcompat-resources constraintlayout"
res=(-S src/main/res)
pkgs=()
for n in $first $(ls $T/aar | grep -vxF -f <(tr ' ' '\n' <<< "$first")); do
  [ -d $T/aar/$n/res ] && res+=(-S $T/aar/$n/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml)
  # androidx.navigation.common's R is src/main/java/androidx/navigation/common/R.java, whose ids
  # src/main/res/values/public.xml keeps.
  [ "$p" != androidx.navigation.common ] && pkgs+=($p)
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -I $T/lstar/lstar.apk \
  "${res[@]}" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $T/resources.ap_ 2>&1 | { grep -v "ResourceType W" || true; }

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galbeto.livechat.free
EOF
