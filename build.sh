#!/bin/bash
# Builds target/fastpayoutx.apk under R.java's ids, and checks that aapt's R matches R.java.
set -euo pipefail
cd "$(dirname "$0")"
R=src/main/java/com/example/fastpayoutx/R.java
android_all=14-robolectric-10818077
jar=target/android-all-$android_all.jar
[ -f $jar ] || mvn -q dependency:copy -Dartifact=org.robolectric:android-all:$android_all -DoutputDirectory=target
javac -d target/classes $R
ids() { sed 's/=/ = /' "$1" | awk '/class/{t=$(NF-1)} / int /{sub(";","",$NF); print t, $(NF-2), $NF}' | sort; }
mkdir -p target/public/values target/gen
{ echo '<resources>'
  ids $R | awk '{n=$2; if ($1 == "style") gsub("_", ".", n); print "<public type=\"" $1 "\" name=\"" n "\" id=\"" $3 "\" />"}'
  echo '</resources>'; } > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -I $jar -S target/public -S src/main/res --auto-add-overlay \
  -J target/gen -F target/fastpayoutx.apk
diff <(ids $R) <(ids target/gen/R.java)
echo "R.java's ids match the packed resources"
