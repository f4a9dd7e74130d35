/*
 * Stand-in for libil2cpp.so, the game engine's native runtime, which the game ships and this
 * project doesn't have. It is empty: it only lets NativeLoaderActivity.ll()'s
 * System.loadLibrary("il2cpp") succeed. Nothing in the project calls an engine function.
 */
