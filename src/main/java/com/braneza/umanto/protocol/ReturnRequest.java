package com.braneza.umanto.protocol;

/**
 * The application to return or exchange an order line, under the names the after-sales screen
 * uses; the images are Base64 JPEG data.
 */
public class ReturnRequest extends orderApplyReturnRequest {
	public void setItemId(String itemId) {
		setRecId(itemId);
	}

	public void setReason(String reason) {
		setRefundReason(reason);
	}

	public void setDescription(String description) {
		setRefundDesc(description);
	}

	public void setType(String type) {
		setTypes(type);
	}

	public void setQuantity(int quantity) {
		setRefundNum(quantity);
	}

	public void setImage1(String image) {
		setRefundPic1(image);
	}

	public void setImage2(String image) {
		setRefundPic2(image);
	}

	public void setImage3(String image) {
		setRefundPic3(image);
	}
}
