/*
 * Helpers for reading a view model type from a generic superclass and for fetching
 * application-scoped view models from activities and fragments.
 */
package cn.renvofen.caeuicore.ex

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.ParameterizedType

/**
 * 获取ViewModel实体类
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    // For class Foo : Base<Bar>(), returns the Type for Bar; fails with ClassCastException when
    // the direct superclass has no type arguments.
    return (obj.javaClass
        .genericSuperclass as ParameterizedType)
        .actualTypeArguments[0] as VM
}

/**
 * Same store as the fragment variant, so both get one shared instance per class; throws if the
 * application is not a BaseApplication.
 */
inline fun <reified VM : AndroidViewModel> AppCompatActivity.getAppViewModel(): VM {
    val application = this.application
    if (application is BaseApplication) {
        return application.getAppViewModelProvider().get(VM::class.java)
    } else {
        throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }
}

inline fun <reified VM : AndroidViewModel> Fragment.getAppViewModel(): VM {
    val app = requireActivity().application
    if (app is BaseApplication) {
        return app.getAppViewModelProvider().get(VM::class.java)
    } else {
        throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }
}
