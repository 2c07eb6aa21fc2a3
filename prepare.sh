#!/usr/bin/env bash
# Maven 编译前调用：解开 aar，aapt 生成 R 和资源包，拷贝 SplashScreen.java，写 Robolectric 的配置
set -e
cd "$(dirname "$0")"
t=target
gen=$t/generated-sources/aapt
splash=node_modules/react-native-splash-screen/android/src/main
mkdir -p $t/test-classes/com/android/tools $gen/com/cboy/rn/splashscreen
# 去掉 refs.xml：它把 launch_screen 指向自己，会盖过本应用的
rm -rf $t/splash-res && cp -r $splash/res $t/splash-res && rm $t/splash-res/values/refs.xml
cp $splash/java/com/cboy/rn/splashscreen/SplashScreen.java $gen/com/cboy/rn/splashscreen/
res=(-S src/main/res -S $t/splash-res)
pkgs=com.cboy.rn.splashscreen
for a in $t/aar/*.aar $t/aar-test/*.aar; do
    name=$(basename $a .aar)
    d=$t/unpacked/$name
    out=$t/classes
    if [[ $a == */aar-test/* ]]; then
        [ -e $t/aar/$name.aar ] && continue
        out=$t/test-classes
    fi
    mkdir -p $d && unzip -qo $a -d $d
    [ -e $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
    [ $out == $t/classes ] || continue
    [ -d $d/res ] && res+=(-S $d/res)
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -J $gen -F $t/resources.ap_ --extra-packages $pkgs
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
    > $t/test-classes/com/android/tools/test_config.properties
