/*
 * Creates and caches one object per integer index. get returns the object already stored for that
 * index, or asks the factory for a new one and stores it, so later calls for the same index return
 * the same instance.
 */
package cn.veldara.and.libapp.common.layoutmanager.cardmanager;

import androidx.collection.SparseArrayCompat;

/**
 * 对于RecyclerView所绑定的视图是由RecyclerView来进行缓存管理的。
 * 所以在实现该布局的时候只需要对分组的数据进行合理的管理即可。
 */
public class Pool<T> {

    public SparseArrayCompat<T> cache = new SparseArrayCompat<>();
    public New<T> factory;

    public Pool(New<T> factory) { //传入的一个对象
        this.factory = factory;
    }

    public T get(int index) {
        T item = cache.get(index);
        if (item == null) {
            item = factory.get();
            cache.put(index, item);
        }
        return item;
    }

    public interface New<T> {
        T get();
    }

}
