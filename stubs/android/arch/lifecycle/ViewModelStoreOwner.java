// 替身：viewmodel 库没有可用的版本；支持库的 FragmentActivity 实现它。
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
