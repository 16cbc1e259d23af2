<!DOCTYPE html>
<!-- Stand-in for the payment service's page (payment is a billing service and is not rebuilt): it takes no payment. -->
<html lang="ko">
<head><meta charset="UTF-8"><title>결제</title></head>
<body>
<h1>결제</h1>
<p>결제 서비스가 연결되어 있지 않아 결제할 수 없습니다. 주문은 결제되지 않았습니다.</p>
</body>
</html>
