// 替身：viewmodel 库没有可用的版本；支持库的 FragmentActivity 创建它，销毁时 clear()。
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Clears nothing here, unlike the library's store.
     */
    public final void clear() {
    }
}
