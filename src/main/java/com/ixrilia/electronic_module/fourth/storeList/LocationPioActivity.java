/*
 * Lets the user pick a place on a Baidu map and returns its address, latitude and longitude as
 * strings with result code 888. The first location fix centres the map and fills the search city
 * if none was passed in. Every fix and every finished map drag starts a reverse geocode whose POI
 * list replaces the shared list and preselects its first entry. Tapping a list item sets the
 * chosen values and moves the map, and isItemChoose makes the move's finish callback skip its
 * reverse geocode so the tapped choice survives. Typing in the search box runs a city POI search
 * whose results also replace the list.
 */
package com.ixrilia.electronic_module.fourth.storeList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.utils.EasyPermissionUtils;
import com.ixrilia.electronic_module.utils.StrUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

public class LocationPioActivity extends AppCompatActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private Context context = this;
    public LocationClient mLocationClient = null;
    private GeoCoder geocoder;
    private RecyclerView mrv;
    /**
     * Shared by reference with PioAdapter. Results are applied with clear and addAll, never
     * reassignment, so the adapter keeps seeing this list.
     */
    private ArrayList<PoiInfo> list = new ArrayList<>();
    private PioAdapter pioAdapter;
    /**
     * Only the first fix fills the city and centres the map; later fixes just update the location
     * marker.
     */
    private boolean isFirst = true;
    private PoiSearch poiSearch;
    private TextView tv_cancel;
    private EditText ev_search;
    private String search_city;
    private TextView tv_search_city;
    /**
     * The three chosen values start empty and are returned as they are if the user confirms before
     * any result or tap.
     */
    private String choose_address = "";
    private String choose_latitude = "";
    private String choose_longitude = "";
    private Button bt_sure;
    /**
     * Set by a list tap and consumed by the next onMapStatusChangeFinish, which then skips one
     * reverse geocode.
     */
    private boolean isItemChoose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_pio);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mrv = (RecyclerView) findViewById(R.id.mrv);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        bt_sure = (Button) findViewById(R.id.bt_sure);
        ev_search = (EditText) findViewById(R.id.ev_search);
        tv_search_city = (TextView) findViewById(R.id.tv_search_city);

        EasyPermissionUtils.getInstance().requestStoragePermission(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mrv.setLayoutManager(layoutManager);
        pioAdapter = new PioAdapter(context, list);
        mrv.setAdapter(pioAdapter);

        initData();
        initEven();
    }

    private void initEven() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("address", choose_address);
                intent.putExtra("choose_latitude", choose_latitude);
                intent.putExtra("choose_longitude", choose_longitude);
                // The result code is 888, not RESULT_OK, so callers must check 888 to read these
                // extras.
                setResult(888,intent);
                Log.e("map+++++++", "保存的经度" + choose_latitude + ";纬度" + choose_longitude);
                finish();
            }
        });
        pioAdapter.setOnItemClickListener(new PioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String address,String latitude,String longitude,String uid,String city,String tag) {
                // The row is marked selected before the fields are stored, so the highlight and
                // the returned values agree.
                pioAdapter.refreshItem(position);//记录上次选择的item状态为flase，当前点击的item状态为true
                choose_address = address;
                choose_latitude = latitude;
                choose_longitude = longitude;
                LatLng latLng = new LatLng(StrUtils.stringToDouble(latitude),StrUtils.stringToDouble(longitude));
                // Must be set before showMap starts its animation, whose finish callback checks
                // it.
                isItemChoose = true;
                showMap(latLng);
            }
        });
        ev_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Blank input, or no known city yet, sends no search and leaves the current list.
                // Every other change to the text sends a new city search.
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(search_city)) {
                    PoiCitySearchOption poiCityOption = new PoiCitySearchOption();//根据城市名进行POI检索
                    poiCityOption.keyword(str);//搜索关键字
                    // search_city is known here, either passed in or taken from the first fix.
                    poiCityOption.city(search_city);//搜索的城市
                    poiCityOption.pageCapacity(10);//设置分页时，单页结果的数量
                    poiSearch.searchInCity(poiCityOption);
                }
            }
        });
    }

    private void initData() {
        // May be null when the caller passes no city; the first fix then fills it.
        search_city = getIntent().getStringExtra("search_city");
        tv_search_city.setText(search_city);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(true);//为true表示启用定位 false表示隐藏定位
        // The initial zoom is 17; showMap later animates to zoom 16.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17).build()));
        mBaiduMap.setOnMapStatusChangeListener(this);//设置地图状态改变的监听器
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度模式
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(0);//定位间隔
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        // Address and POI data are requested so the reverse geocode and list have content to show.
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI列表
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mLocationClient.setLocOption(option);// 设置定位参数
        // Started only after setLocOption, so the first fix uses these options.
        mLocationClient.start();// 启动定位
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接受的位置
        if (location == null || mBaiduMap == null) {
            return;
        }
        // Updates the my-location marker on every fix, including those after the first.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirst) {
            // A city from the intent takes precedence over the city from the fix.
            if (TextUtils.isEmpty(search_city)) {
                search_city = location.getCity();
                tv_search_city.setText(search_city);
            }
            showMap(new LatLng(location.getLatitude(), location.getLongitude()));
            isFirst = false;
        }

        // Every fix creates a new GeoCoder after destroying the previous one. The field keeps only
        // the latest one, which is the one onDestroy destroys.
        if (geocoder != null) {
            geocoder.destroy();
        }
        geocoder = GeoCoder.newInstance();//创建地理编码检索实例
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(new LatLng(location.getLatitude(), location.getLongitude()));//根据经纬度获取反向获取地理位置
        geocoder.setOnGetGeoCodeResultListener(this);
        geocoder.reverseGeoCode(option);
    }

    /**
     * 地图刷新
     * @param latLng
     */
    private void showMap(LatLng latLng) {
        // Clears existing overlays before moving the camera.
        mBaiduMap.clear();
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);

        // Animates to the point at zoom 16; when the animation finishes, onMapStatusChangeFinish
        // runs.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16);//设置缩放级别16
        mBaiduMap.animateMapStatus(update);//移动到指定点
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // A finish caused by a list tap is consumed here, so the list and the chosen values are
        // not replaced.
        if (isItemChoose) {
            isItemChoose = false;
            return;
        }
        // The map centre after a drag is reverse geocoded, the same way as a location fix.
        LatLng latLng = mapStatus.target;
        if (geocoder != null) {
            geocoder.destroy();
        }
        geocoder = GeoCoder.newInstance();//创建地理编码检索实例
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);//根据经纬度获取反向获取地理位置
        geocoder.setOnGetGeoCodeResultListener(this);
        geocoder.reverseGeoCode(option);
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null or empty POI list leaves the list and the chosen values unchanged.
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        Log.e("map+++++++", "这里的值:" + poiList);
        if (poiList != null && !poiList.isEmpty()) {
            // Stops the location client on the first non-empty result, so later fixes do not
            // replace the list while the user is choosing.
            mLocationClient.stop();
            list.clear();
            list.addAll(poiList);
            pioAdapter.notifyDataSetChanged();
            // Resets the selection to the first entry, and the chosen values below are reset to
            // match it.
            pioAdapter.refreshItem(0);//记录上次选择的item状态为flase，当前点击的item状态为true
            //重置保存数据，默认选中数据列表的第一条数据
            choose_address = poiList.get(0).getAddress();

            LatLng location = poiList.get(0).getLocation();
            choose_latitude = String.valueOf(location.latitude);
            choose_longitude = String.valueOf(location.longitude);
            Log.e("map+++++++", "拖动的经度" + choose_latitude + ";纬度" + choose_longitude);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first; then location, geocoder and POI search are stopped or
        // released. geocoder holds only the latest instance.
        mMapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        if (geocoder != null) {
            geocoder.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Keyword results replace the list, but the selection and chosen values stay as they were
        // until the user taps an item.
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        Log.e("Poi+++++++", "这里的值:" + allPoi);
        if (allPoi != null) {
            list.clear();
            list.addAll(allPoi);
            pioAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

}
