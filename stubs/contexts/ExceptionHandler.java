// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler under the name R8 gave it; only named as a type.
package contexts;

public interface ExceptionHandler {
}
