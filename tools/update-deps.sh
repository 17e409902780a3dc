#!/usr/bin/env bash
# Rewrites the flat AndroidX dependency list in pom.xml (between <!-- BEGIN androidx --> and <!-- END androidx -->)
# from these roots (highest version wins across the closure).
# Compose 1.7.6 because ui-test-junit4-android is not served at 1.7.5/1.7.8; material-icons 1.7.8 because 1.7.5/1.7.6 are not.
set -euo pipefail
cd "$(dirname "$0")/.."
MAIN="androidx.compose.runtime:runtime-android:1.7.6 androidx.compose.ui:ui-android:1.7.6
 androidx.compose.foundation:foundation-android:1.7.6 androidx.compose.material:material-ripple-android:1.7.6
 androidx.compose.material3:material3-android:1.3.1
 androidx.compose.material:material-icons-core-android:1.7.8 androidx.compose.material:material-icons-extended-android:1.7.8
 androidx.activity:activity-compose:1.9.3 androidx.core:core-ktx:1.13.1
 androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7 androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7
 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1
 androidx.fragment:fragment:1.8.5 androidx.work:work-runtime:2.8.1"
TEST="androidx.compose.ui:ui-test-junit4-android:1.7.6 androidx.compose.ui:ui-test-manifest:1.7.6
 androidx.test:monitor:1.8.0 androidx.test:core:1.7.0 androidx.test:runner:1.7.0 androidx.test.ext:junit:1.3.0
 androidx.test.espresso:espresso-core:3.7.0 androidx.test.espresso:espresso-idling-resource:3.7.0
 org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.8.1"
python3 tools/resolve_aars.py --pom pom.xml main $MAIN -- test $TEST
