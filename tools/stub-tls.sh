#!/usr/bin/env bash
# Makes the product server stand-in's TLS key (target/stub-server.p12) and a trust store holding its
# certificate (target/stub-trust.p12), so the app's https requests reach the stand-in on this machine.
set -euo pipefail
cd "$(dirname "$0")/../target"
[ -f stub-trust.p12 ] && exit 0
rm -f stub-server.p12 stub-server.crt
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=product-server-stand-in \
  -ext "SAN=dns:api-fj.service.example,dns:api-hk.service.example,dns:api-huo.service.example,dns:api-in.service.example,dns:api-kw.service.example,dns:api-nz.service.example,dns:api-sa.service.example,dns:api-uk.service.example,dns:api-usa.service.example,dns:product-update.api.example" \
  -keystore stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore stub-server.p12 -storepass changeit -file stub-server.crt
keytool -importcert -noprompt -alias server -file stub-server.crt -keystore stub-trust.p12 -storetype PKCS12 -storepass changeit
