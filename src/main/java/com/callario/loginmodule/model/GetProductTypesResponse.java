/*
 * Holds a product-type reply in three levels. The response carries a status code, a message and a
 * list of product types. Each product type has a typeName, a productTypeID and its own list of
 * models. Each model pairs a modelName with a productModelID. Every level is plain fields behind
 * getters and setters, and toString nests each level inside the one above.
 */
package com.callario.loginmodule.model;

import java.util.List;

/**
 * Reply of the account cloud: retCode 0 is success; message carries the server text.
 */
public class GetProductTypesResponse {
    private int retCode;
    private String message;
    private List<DataBean> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product type; its models list is separate from the top-level data list and is null until
     * setModels is called.
     */
    public static class DataBean {
        private String typeName;
        private String productTypeID;
        private List<ModelsBean> models;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getProductTypeID() {
            return productTypeID;
        }

        public void setProductTypeID(String productTypeID) {
            this.productTypeID = productTypeID;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        /**
         * Keeps the given model list reference unchanged.
         */
        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        /**
         * One model under a product type. Both the name and the ID are held as strings.
         */
        public static class ModelsBean {
            private String modelName;
            private String productModelID;

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getProductModelID() {
                return productModelID;
            }

            public void setProductModelID(String productModelID) {
                this.productModelID = productModelID;
            }

            @Override
            public String toString() {
                return "ModelsBean{modelName=" + modelName + ", productModelID=" + productModelID + "}";
            }
        }
        @Override
        public String toString() {
            // models prints through List.toString, so the model entries appear nested in brackets
            // inside this entry.
            return "DataBean{typeName=" + typeName + ", productTypeID=" + productTypeID + ", models=" + models + "}";
        }
    }

    @Override
    public String toString() {
        // Prints all three levels, for example data=[DataBean{typeName=a, productTypeID=1,
        // models=[ModelsBean{modelName=m, productModelID=2}]}].
        return "GetProductTypesResponse{retCode=" + retCode + ", message=" + message + ", data=" + data + "}";
    }
}
