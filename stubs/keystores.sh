#!/usr/bin/env bash
# Makes, in the current folder, the stub server's key store (a self-signed certificate for the
# https host names that the apps call) and the trust store that the test JVMs are given, once.
set -euo pipefail
[ -f server.p12 ] && [ -f truststore.p12 ] && exit 0
rm -f server.pem
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.cvd.io \
  -ext SAN=dns:api.cvd.io,dns:api.giphy.com,dns:gw-static-apis.azurewebsites.net,dns:localhost \
  -storetype PKCS12 -keystore server.p12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias server -keystore server.p12 -storepass changeit -file server.pem
keytool -importcert -noprompt -alias server -file server.pem -storetype PKCS12 -keystore truststore.p12 -storepass changeit
