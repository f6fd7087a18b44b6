# Run by Maven first: unpacks the AARs' classes, links their resources with aapt into R classes
# and a resource file, and writes Robolectric's config.
set -eu
target=$PWD/target
rm -rf $target/res $target/r && mkdir -p $target/res $target/r $target/classes/com/android/tools
resources=() packages=()
for aar in $target/aars/*.aar; do
  folder=$target/res/$(basename $aar .aar)
  unzip -qo $aar classes.jar 'res/*' AndroidManifest.xml -d $folder || true
  [ -f $folder/classes.jar ] && unzip -qo $folder/classes.jar -d $target/classes
  [ -d $folder/res ] || continue
  # aapt 1 knows neither API 31's android:lStar nor the <id/> tag.
  find $folder/res -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"\/>/d; s/<id name="([^"]+)"\/>/<item name="\1" type="id"\/>/g' {} +
  resources+=(-S $folder/res)
  packages+=($(sed -nE 's/.*package="([^"]+)".*/\1/p' $folder/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $target/app.ap_ -J $target/r \
  --extra-packages $(IFS=:; echo "${packages[*]}")
javac -nowarn -d $target/classes $(find $target/r -name R.java)
echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_" > $target/classes/com/android/tools/test_config.properties
