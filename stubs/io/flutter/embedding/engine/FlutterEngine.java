// Stand-in for the Flutter embedding's engine (a host, not rebuilt here): only the object that
// plugins register against.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
