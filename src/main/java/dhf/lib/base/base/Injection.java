/*
 * Hands out the repository from MyRepository.getInstance. AppViewModelFactory passes it to
 * two-argument ViewModel constructors.
 */
package dhf.lib.base.base;

/**
 * 提供全局唯一的数据仓库
 */
public class Injection {

    public static MyRepository provideMyRepository() {
        return MyRepository.getInstance();
    }
}
