/*
 * Holds the raw filter data for a pack search (a list of level codes, and a list of brands each
 * carrying its models) and turns it into display lists on demand. getLevellist, getBrandList and
 * the two getModelListByBrandId overloads each rebuild their list from codelist or list on every
 * call, store it in the matching cached field and return it, so repeated calls never pile up extra
 * 全部 rows. Selection state is kept in fields such as brandid, modelid and selectedModelList; of
 * these only selectedModelList is read here, by the one-argument model builder. The raw lists must
 * be set before the builders are called, or the builders return only fixed entries or empty lists.
 */
package sales.guma.yx.goomasales.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchPackData   {
    private List<CodelistBean> codelist;

    private List<ListBean> list;
    private List<BrandListBean> brandList;
    private List<ModelListBean> modelList;
    private List<LevelListBean> levelList;

    /**
     * categoryName feeds the label of the single row returned for brand "-1", so by default that
     * row reads 全部手机.
     */
    private String categoryName="手机";
    /**
     * Defaults to "-1", the same id that getBrandList gives its 全部 brand row.
     */
    private String categoryId= "-1";
    private String packId;
    private String brandid;
    private String modelid;
    private String modelname;
    private boolean isLeakCollectPack = false;
    /**
     * Only the one-argument getModelListByBrandId reads this list; null means no model is marked
     * checked.
     */
    private List<String> selectedModelList; // 机型id
    private int mPackType; // 包类型

    public boolean isLeakCollectPack() {
        return isLeakCollectPack;
    }

    public int getmPackType() {
        return mPackType;
    }

    public void setmPackType(int mPackType) {
        this.mPackType = mPackType;
    }

    public void setLeakCollectPack(boolean leakCollectPack) {
        isLeakCollectPack = leakCollectPack;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public List<String> getSelectedModelList() {
        return selectedModelList;
    }

    public void setSelectedModelList(List<String> selectedModelList) {
        this.selectedModelList = selectedModelList;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    /**
     * Rebuilds levelList from codelist on each call, copying only code into new LevelListBean
     * rows, then inserts a 全部 row at index 0. For example, codes A and B give 全部, A, B, and a null
     * or empty codelist gives just 全部. The returned list is the cached field itself.
     */
    public List<LevelListBean> getLevellist() {
        if (codelist != null&&codelist.size()>0) {
            List<LevelListBean> newCodeList = new ArrayList<>() ;
            int size = codelist.size();
            for (int i = 0; i < size; i++) {
                String code = codelist.get(i).getCode();
                LevelListBean levelListBean = new LevelListBean();
                levelListBean.setCode(code);
                newCodeList.add(levelListBean);
            }
            levelList = newCodeList;
        } else {
            levelList = new ArrayList<>();
        }
        LevelListBean bean = new LevelListBean();
        bean.setCode("全部");
        // Inserting at index 0 after the copy keeps the source order behind the 全部 row; since
        // levelList is replaced first, the row never appears twice.
        levelList.add(0, bean);
        return levelList;
    }

    /**
     * Builds one BrandListBean per ListBean, in list order, carrying only brandid and brandname;
     * models are left out.
     */
    public List<BrandListBean> getBrandList(boolean isContansAll) {
        List<BrandListBean> tempBrandList;
        if (list != null&&list.size()>0) {
            tempBrandList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ListBean listBean = list.get(i);
                BrandListBean brandListBean = new BrandListBean();
                brandListBean.setBrandid(listBean.getBrandid());
                brandListBean.setBrandname(listBean.getBrandname());
                tempBrandList.add(brandListBean);
            }
            brandList = tempBrandList;
        } else {
            brandList = new ArrayList<>();
        }
        // With isContansAll true, a row with id "-1" and name 全部 goes first, e.g. two brands give
        // three rows; that id is what the model builders treat as the all-brands case.
        if (isContansAll) {
            BrandListBean firstBrandBean=new BrandListBean();
            firstBrandBean.setBrandid("-1");
            firstBrandBean.setBrandname("全部");
            brandList.add(0, firstBrandBean);
        }
        return brandList;
    }

    /**
     * 根据品牌Id获取对应的机型列表
     * @param brandId 品牌id
     */
    public List<ModelListBean> getModelListByBrandId(String brandId) {
        List<ModelListBean> tempModelList;
        // Brand "-1" returns before list is checked, so even with no data it returns one checked
        // row named 全部 plus categoryName, with an empty modelid.
        if ("-1".equals(brandId)) {
            modelList = new ArrayList<>();
            ModelListBean firstModelBean = new ModelListBean();
            firstModelBean.setModelname("全部" + getCategoryName());
            firstModelBean.setFirst(true);
            firstModelBean.setChecked(true);
            firstModelBean.setModelid("");
            modelList.add(0, firstModelBean);
            return modelList;
        }
        // A null or empty list yields an empty result here, without the 全部 row that the branch
        // above and a no-match search both produce.
        if (list != null&&list.size()>0) {
            tempModelList = new ArrayList<>();
            // The 全部 row is added unchecked before any brand is searched, so a brandId that
            // matches nothing, including null, returns only this row.
            ModelListBean firstModelBean = new ModelListBean();
            firstModelBean.setModelid("");
            firstModelBean.setModelname("全部");
            firstModelBean.setFirst(true);
            firstModelBean.setChecked(false);
            tempModelList.add(0, firstModelBean);
            ListBean listBean;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                listBean = list.get(i);
                // Only the first ListBean whose brandid equals brandId is used, because of the
                // break below; later duplicates are ignored. The brandid of every ListBean scanned
                // before the match, and the modellist of the match, are read without null checks.
                if (listBean.getBrandid().equals(brandId)) {
                    List<ListBean.ModellistBean> subModelList = listBean.getModellist();
                    int length = subModelList.size();
                    for (int j = 0; j < length; j++) {
                        ListBean.ModellistBean subModelBean = subModelList.get(j);
                        ModelListBean modelListBean = new ModelListBean();
                        modelListBean.setBrandid(brandId);
                        modelListBean.setModelid(subModelBean.getModelid());
                        modelListBean.setModelname(subModelBean.getModelname());
                        // Marks a model checked when its modelid appears in selectedModelList;
                        // e.g. a selection of m2 over models m1 and m2 checks only m2. The inner
                        // scan stops at the first hit, so duplicates in the selection change
                        // nothing.
                        if (selectedModelList != null) {
                            int size1 = selectedModelList.size();
                            for (int k = 0; k < size1; k++) {
                                if (selectedModelList.get(k).equals(subModelBean.getModelid())) {
                                    modelListBean.setChecked(true);
                                    break;
                                }
                            }
                        }
                        tempModelList.add(modelListBean);
                    }
                    break;
                }

            }
            modelList = tempModelList;
        } else {
            modelList = new ArrayList<>();
        }
        return modelList;
    }

    /**
     * Same as the one-argument overload, except that the 全部 row is optional and selectedModelList
     * is never consulted, so setChecked is not called on model rows.
     */
    public List<ModelListBean> getModelListByBrandId(String brandId,boolean isContansAll) {
        List<ModelListBean> tempModelList;
        // The "-1" branch ignores isContansAll and always returns the single category row.
        if ("-1".equals(brandId)) {
            modelList = new ArrayList<>();
            ModelListBean firstModelBean = new ModelListBean();
            firstModelBean.setModelname("全部" + getCategoryName());
            firstModelBean.setFirst(true);
            firstModelBean.setChecked(true);
            firstModelBean.setModelid("");
            modelList.add(0, firstModelBean);
            return modelList;
        }
        if (list != null&&list.size()>0) {
            tempModelList = new ArrayList<>();
            if(isContansAll){
                ModelListBean firstModelBean = new ModelListBean();
                firstModelBean.setModelid("");
                firstModelBean.setModelname("全部");
                firstModelBean.setFirst(true);
                firstModelBean.setChecked(false);
                tempModelList.add(0, firstModelBean);
            }

            ListBean listBean;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                listBean = list.get(i);
                if (listBean.getBrandid().equals(brandId)) {
                    List<ListBean.ModellistBean> subModelList = listBean.getModellist();
                    int length = subModelList.size();
                    for (int j = 0; j < length; j++) {
                        ListBean.ModellistBean subModelBean = subModelList.get(j);
                        ModelListBean modelListBean = new ModelListBean();
                        modelListBean.setBrandid(brandId);
                        modelListBean.setModelid(subModelBean.getModelid());
                        modelListBean.setModelname(subModelBean.getModelname());
                        tempModelList.add(modelListBean);
                    }
                    break;
                }

            }
            // Overwrites the cached modelList, so a list returned by an earlier call is no longer
            // the one held here.
            modelList = tempModelList;
        } else {
            modelList = new ArrayList<>();
        }
        return modelList;
    }

    public  List<CodelistBean> getCodelist() {
        return codelist;
    }

    public void setCodelist(List<CodelistBean> codelist) {
        this.codelist = codelist;
    }

    public  List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * One brand with its models as received; the builders read brandid, brandname and modellist
     * from it.
     */
    public static class ListBean {

        private String brandid;
        private String brandname;
        private List<ModellistBean> modellist;

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public List<ModellistBean> getModellist() {
            return modellist;
        }

        public void setModellist(List<ModellistBean> modellist) {
            this.modellist = modellist;
        }

        public static class ModellistBean {


            /**
             * modelid : XXXXXXX
             * modelname : 机型名称
             */

            private String modelid;
            private String modelname;

            public String getModelid() {
                return modelid;
            }

            public void setModelid(String modelid) {
                this.modelid = modelid;
            }

            public String getModelname() {
                return modelname;
            }

            public void setModelname(String modelname) {
                this.modelname = modelname;
            }


        }
    }

    /**
     * getLevellist copies only code from each entry.
     */
    public static class CodelistBean {
        /**
         * code : 全部
         */

        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
