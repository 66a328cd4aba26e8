/*
 * Carries three region lists: provinces, cities and counties. In the sample codes below, each
 * child's code is its ParentCode plus three more digits; for example, 001006005 extends 001006.
 */
package sales.guma.yx.goomasales.bean;

import java.util.List;

import sales.guma.yx.goomasales.base.BaseEntity;

/**
 *
 * 描述:省市
 */

public class ProvinceCityCountry extends BaseEntity {


    /**
     * Name : 四川
     * Code : 001006005
     * ParentCode : 001006
     */
    public List<ProvinceInfo> Province;

    /**
     * Name : 成都
     * Code : 001006005002
     * ParentCode : 001006005
     * Url :
     */
    public List<CityInfo> City;

    /**
     * Name : 成华区
     * Code : 001006005002005
     * ParentCode : 001006005002
     * Url :
     */
    public List<CountryInfo> County;

    public List<ProvinceInfo> getProvince() {
        return Province;
    }

    public void setProvince(List<ProvinceInfo> province) {
        Province = province;
    }

    public List<CityInfo> getCity() {
        return City;
    }

    public void setCity(List<CityInfo> city) {
        City = city;
    }

    public List<CountryInfo> getCounty() {
        return County;
    }

    /**
     * The field and accessors are spelled County, while the element type is CountryInfo. Each
     * setter replaces the whole list reference.
     */
    public void setCounty(List<CountryInfo> county) {
        County = county;
    }

}
