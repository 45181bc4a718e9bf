/*
 * Gives the app one shared entry point to the favorite and playback store. Each public method
 * passes straight through to a single FavoriteDatabaseHelper. The helper opens FavoriteStore.db at
 * version 3, so an older file is upgraded the first time any method touches it. The instance is
 * created lazily by a holder class on the first getInstance call.
 */
package com.callario.actioncam.ralrovo.newUi.album.Utils;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;

import java.util.Set;

public class FavoriteDatabaseUtils {

    /**
     * Version 3 matches the last case in FavoriteDatabaseHelper.onUpgrade; a higher number would
     * reach no upgrade step.
     */
    private final FavoriteDatabaseHelper favoriteDatabaseHelper =
            new FavoriteDatabaseHelper(BaseApplication.getContext(),
                    "FavoriteStore.db",
                    null,
                    3);

    /**
     * The JVM initializes this holder class only on first access, so the instance is built once,
     * even when first calls come from several threads.
     */
    private static class SingleHolder{
        private static final FavoriteDatabaseUtils instance = new FavoriteDatabaseUtils();
    }

    private FavoriteDatabaseUtils(){}

    public static FavoriteDatabaseUtils getInstance(){
        return SingleHolder.instance;
    }

    public void insertFavoriteDataToDatabase(Set<AlbumNewItemModel> albumNewItemModelSet){
        favoriteDatabaseHelper.insertFavoriteAlbumSet(albumNewItemModelSet);
    }

    public void deleteFavoriteDataFromDatabase(Set<AlbumNewItemModel> albumNewItemModelSet){
        favoriteDatabaseHelper.delFavoriteAlbumSet(albumNewItemModelSet);
    }

    public void updateFavoriteDataInSpecifiedRow(AlbumNewItemModel albumNewItemModel, int isCollect){
        favoriteDatabaseHelper.updateFavoriteAlbumSet(albumNewItemModel,isCollect);
    }

    /**
     * Returns all Favorite rows, collected or not; findAllFavoriteData below returns only those
     * with isCollect 1.
     */
    public Set<AlbumNewItemModel> findFavoriteAllData(){
       return favoriteDatabaseHelper.findAllFavoriteAlbumSet();
    }

    public AlbumNewItemModel findFavoriteSingleData(AlbumNewItemModel albumNewItemModel){
        return favoriteDatabaseHelper.findSingleFavorite(albumNewItemModel);
    }

    public Set<AlbumNewItemModel> findAllFavoriteData(){
        return favoriteDatabaseHelper.findAllFavoriteFromAlbum();
    }

    /**
     * True only for a row with this path and isCollect 1. A query error inside the helper also
     * reads as false.
     */
    public boolean findSingleFavoriteAlbum(AlbumNewItemModel albumNewItemModel){
        return favoriteDatabaseHelper.findSingleFavoriteAlbum(albumNewItemModel) != null;
    }

    public void insertPlaybackDataToDatabase(Set<SSFileInfoBean> ssFileInfoBeanSet){
        favoriteDatabaseHelper.insertPlaybackSet(ssFileInfoBeanSet);
    }

    public void deletePlaybackDataFromDatabase(Set<SSFileInfoBean> ssFileInfoBeanSet){
        favoriteDatabaseHelper.delPlaybackSet(ssFileInfoBeanSet);
    }

    public Set<SSFileInfoBean> findPlaybackAllData(){
        return favoriteDatabaseHelper.findAllPlaybackSet();
    }

    public SSFileInfoBean findPlaybackSingleData(SSFileInfoBean ssFileInfoBean){
        return favoriteDatabaseHelper.findSinglePlayback(ssFileInfoBean);
    }
}
