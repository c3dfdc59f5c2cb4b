#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs (classes.jar into
# target/classes, res/ to aapt), makes R and target/resources.ap_ with Debian's aapt, and makes
# the stand-in server's hosts file and self-signed certificate (stubs/server) for the tests.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
res=(); pkgs=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
# Stand-in server (stubs/server): a hosts file pointing its four hosts at this machine, and its
# self-signed certificate (key store of the server, trust store of the run), made once.
stub_hosts="appstudio.example appstudio-mirror.example montage.example greetings.example"
[ -f $T/stub-hosts ] || printf '127.0.0.1 localhost %s\n' "$stub_hosts" > $T/stub-hosts
[ -f $T/stub-server.jks ] || keytool -genkeypair -noprompt -keystore $T/stub-server.jks -storepass changeit \
  -keypass changeit -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=appstudio.example \
  -ext "SAN=$(printf 'dns:%s,' $stub_hosts | sed 's/,$//')"
